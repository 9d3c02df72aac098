/*
 * Dialog fragment that adds no members to BaseDialogFragment.
 */
package com.melrivio.carshare.dialog;

import app.core.BaseDialogFragment;

public class AccountSuspendedDialog extends BaseDialogFragment {}
