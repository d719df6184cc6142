/*
 * Callback told the class of the dialog that just closed.
 */
package com.raldelor.xiaohua.utils;

public interface DialogListener {
	void onDialogClosed(Class dialogCls);
}
