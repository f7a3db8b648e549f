// Stand-in for the youyi view SDK's dialog cancel callback: a small working replacement written for this project.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/**
 * Called when the cancel button of a dialog is pressed.
 */
public interface OnCancelListener {
    void onCancel();
}
