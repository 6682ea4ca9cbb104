package com.evririo.common;
// SKELETON ONLY: each class here is replaced by its real file; this file is deleted at the end.
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import com.evririo.utils.moreexchange.data.AppData;
import com.evririo.utils.ui.MoreClickListener;
import com.evririo.utils.ui.OnCancelListener;
import com.evririo.utils.ui.OnExitListener;
class BannerExitClickListener implements View.OnClickListener { BannerExitClickListener(Dialog d, AppData a, GameApplication g, Activity act) { } public void onClick(View v) { } }
class BannerExitSecondClickListener implements View.OnClickListener { BannerExitSecondClickListener(Dialog d, AppData a, GameApplication g, Activity act) { } public void onClick(View v) { } }
class ExitBannerClickListener implements View.OnClickListener { ExitBannerClickListener(Dialog d, AppData a, GameApplication g, Activity act) { } public void onClick(View v) { } }
class ExitBannerSecondClickListener implements View.OnClickListener { ExitBannerSecondClickListener(Dialog d, AppData a, GameApplication g, Activity act) { } public void onClick(View v) { } }
class ExitOkClickListener implements View.OnClickListener { ExitOkClickListener(Dialog d) { } public void onClick(View v) { } }
class ExitNoClickListener implements View.OnClickListener { ExitNoClickListener(Dialog d) { } public void onClick(View v) { } }
class ExitYesClickListener implements View.OnClickListener { ExitYesClickListener(Dialog d, Activity act) { } public void onClick(View v) { } }
class ExitMoreClickListener implements View.OnClickListener { ExitMoreClickListener(Dialog d, GameApplication g, Activity act) { } public void onClick(View v) { } }
class ExitOkListener implements View.OnClickListener { ExitOkListener(Dialog d, OnCancelListener c) { } public void onClick(View v) { } }
class ExitNoListener implements View.OnClickListener { ExitNoListener(Dialog d, OnCancelListener c) { } public void onClick(View v) { } }
class ExitYesListener implements View.OnClickListener { ExitYesListener(Dialog d, OnExitListener e) { } public void onClick(View v) { } }
class ExitMoreListener implements View.OnClickListener { ExitMoreListener(Dialog d, MoreClickListener m, GameApplication g, Activity act) { } public void onClick(View v) { } }
class ExitDismissListener implements DialogInterface.OnDismissListener { public void onDismiss(DialogInterface d) { } }
class ExitDismissCallback implements DialogInterface.OnDismissListener { public void onDismiss(DialogInterface d) { } }
