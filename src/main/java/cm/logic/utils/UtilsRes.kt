/*
 * Reads a string resource through the application CMLogicFactory holds.
 */
package cm.logic.utils

import cm.logic.CMLogicFactory

fun getResString(id: Int): String = CMLogicFactory.getApplication().getString(id)
