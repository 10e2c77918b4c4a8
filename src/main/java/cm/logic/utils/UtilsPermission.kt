/*
 * Gates runtime permission requests behind an explanation dialog and a saved flag.
 * requestPermission first finds which permissions are missing, and if none are, it reports success
 * at once. Otherwise, when newPermissionRule holds and the MMKV flag records an earlier result, it
 * reports failure and shows a toast instead of asking again. If neither applies,
 * showPermissionDialog shows PolicyDialog or PermissionDialog, depending on whether the policy has
 * been agreed; agreeing leads to the settings page or to the system request, whose result goes to
 * mPermissionListener and then to the caller's block. isPermissionDialogShowing is shared state
 * that keeps a second dialog from opening while one is up.
 */
package cm.logic.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import androidx.appcompat.app.AppCompatActivity
import cm.lib.utils.UtilsMMkv
import cm.lib.utils.UtilsPermissions
import cm.logic.CMLogicFactory
import cm.logic.R
import cm.logic.core.config.`in`.IConfigMgr
import cm.logic.tool.PermissionDialog
import cm.logic.tool.PolicyDialog

/**
 * 权限工具类
 */
object UtilsPermission {

    //权限申请回调
    var mPermissionListener: ((allGranted: Boolean, grantList: List<String>, deniedList: List<String>) -> Unit) =
        { _, _, _ -> }

    //是否正在展示权限弹窗
    var isPermissionDialogShowing = false

    /**
     * 判断是否有所有权限
     */
    @JvmStatic
    fun hasAllPermission(permissionList: List<String>): Boolean {
        // Checks against the application context from CMLogicFactory, so no activity is needed;
        // the result is true only when every listed permission is held.
        return UtilsPermissions.hasPermission(CMLogicFactory.getApplication(), permissionList)
    }

    /**
     * 执行权限申请
     */
    @JvmStatic
    fun requestPermission(
        activity: AppCompatActivity,
        policyContent: SpannableString, //隐私协议文案
        permissionContent: SpannableString, //权限说明文案
        vararg permissions: String,  //权限列表
        block: ((allGranted: Boolean, grantList: List<String>, deniedList: List<String>) -> Unit)
    ) {
        //判断是否有所有权限
        val lackedPermissions = UtilsPermissions.getLackedPermissions(activity, *permissions)
        // Nothing is missing, so no dialog is shown; for example, asking for CAMERA when it is
        // already held gives (true, [CAMERA], []).
        if (lackedPermissions.size == 0) {
            block.invoke(true, listOf(*permissions), emptyList())
            return
        }
        //判断权限申请规则
        if (newPermissionRule() && UtilsMMkv.getBoolean(VALUE_STRING_HAS_PERMISSION_RESULT)) {
            //没有权限！！！
            block.invoke(false, emptyList(), emptyList())
            //提示用户权限的重要性
            ToastUtils.show(getResString(R.string.toast_permission_tip))
            // Under the new rule only one request round is allowed, so once the flag is stored,
            // later calls end here with two empty lists.
            return
        }

        //申请权限
        showPermissionDialog(
            activity,
            *permissions,
            policyContent = policyContent,
            permissionContent = permissionContent
        ) {
            // The flag is false when the user refused the policy dialog or the permission dialog.
            if (!it) {
                //用户拒绝
                if (newPermissionRule()) {
                    //标记权限申请结果
                    UtilsMMkv.putBoolean(VALUE_STRING_HAS_PERMISSION_RESULT, true)
                    //提示用户权限的重要性
                    ToastUtils.show(getResString(R.string.toast_permission_tip))
                }
                return@showPermissionDialog
            }
            //判断是否展示权限说明
            if (!UtilsPermissions.canShowRationaleDialog(activity, lackedPermissions)) {
                //跳设置页（防止用户点击拒绝且不在提示）
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package: URI points the application details screen at this app, where the
                // user can grant permissions manually.
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
                return@showPermissionDialog
            }
            //直接申请权限
            UtilsPermissions.requestPermission(activity, permissions) { allGranted, grantedList, deniedList ->
                if (newPermissionRule()) {
                    //标记权限申请结果
                    UtilsMMkv.putBoolean(VALUE_STRING_HAS_PERMISSION_RESULT, true)
                }
                //回调权限申请结果
                mPermissionListener.invoke(allGranted, grantedList, deniedList)
                // The global listener runs before the caller's block, and both get the same lists.
                block.invoke(allGranted, grantedList, deniedList)
                //权限申请结束，判断用户是否已同意隐私协议
                if (UtilsPermissions.hasUserAgreePolicy()) {
                    //用户已同意隐私协议，激活远程配置
                    UtilsMgr.getLogicMgr(IConfigMgr::class.java).postLoadAndRequestConfig()
                }
            }
        }
    }

    /**
     * 执行权限申请回调监听
     */
    @JvmStatic
    fun setPermissionListener(listener: ((allGranted: Boolean, grantList: List<String>, deniedList: List<String>) -> Unit)) {
        // This replaces the single stored listener rather than adding one; the listener is invoked
        // on every system request result.
        mPermissionListener = listener
    }

    /**
     * 是否是新权限规则。
     */
    fun newPermissionRule(): Boolean {
        // The new rule is in force whenever the config manager's isS_p returns false.
        return !UtilsMgr.getLogicMgr(IConfigMgr::class.java).isS_p()
    }

    //是否申请过权限的MMkv Key
    const val VALUE_STRING_HAS_PERMISSION_RESULT = "has_permission_result_key"

    /**
     * 展示权限申请前弹窗
     */
    fun showPermissionDialog(
        activity: AppCompatActivity,
        vararg permissions: String,
        policyContent: SpannableString,
        permissionContent: SpannableString,
        block: ((Boolean) -> Unit)
    ) {
        // A call made while a dialog is open returns without showing anything and without invoking
        // block.
        if (isPermissionDialogShowing) return
        // Until the policy is agreed, the policy dialog is shown in place of the permission
        // explanation, and agreeing to either one continues the same flow.
        if (UtilsPermissions.hasUserAgreePolicy()) {
            PermissionDialog(
                activity, permissionContent,
                object : PermissionDialog.IPermissionDialogCallback {
                    override fun onAgree() {
                        // The flag is cleared before block runs, so the callback itself can open
                        // another dialog.
                        isPermissionDialogShowing = false
                        block.invoke(true)
                    }

                    override fun onRefuse() {
                        isPermissionDialogShowing = false
                        block.invoke(false)
                    }
                }
            ).show(true, false)
        } else {
            PolicyDialog(
                activity, policyContent,
                object : PolicyDialog.IPolicyDialogCallback {
                    override fun onAgree() {
                        isPermissionDialogShowing = false
                        block.invoke(true)
                    }

                    override fun onRefuse() {
                        isPermissionDialogShowing = false
                        block.invoke(false)
                    }

                }
            ).show(true, false)
        }

        // This is set after show, so later calls treat a dialog as open until one of the callbacks
        // clears the flag.
        isPermissionDialogShowing = true
    }

}
