/*
 * Callbacks that the dialog's sign and close buttons invoke through their click listeners.
 */
package com.solrano.mtbz.view;

public interface SignDialogListener
{
	public void onSign();
	public void onClose();
}
