/*
 * Launches the album screen in single-select mode and returns one picked photo, as an Activity
 * Result API contract.
 */
package com.bramerel.app.main.puzzle

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.huantansheng.easyphotos.models.album.entity.Photo
import com.bramerel.app.main.album.AlbumActivity

import photopicker.album.api.selection.options.IntentExtras
import photopicker.album.api.selection.options.SelectMode

/** 单张照片选择器 */
class SinglePhotoPickContract : ActivityResultContract<Unit?, Photo?>() {
    override fun createIntent(context: Context, input: Unit?): Intent {
        return Intent(context, AlbumActivity::class.java).apply {
            putExtra(IntentExtras.Keys.selectMode(), SelectMode.SINGLE_SELECT)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Photo? {
        // resultCode is not checked, so the result is null only when no intent comes back or it
        // lacks the photo extra.
        return intent?.getParcelableExtra(IntentExtras.Keys.photoResult())
    }
}
