// Stand-in for the youyi view SDK's dialog confirm callback: a small working replacement written for this project.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * Called when the confirm button of a dialog is pressed.
 */
public interface OnConfirmListener {
    void onConfirm();
}
