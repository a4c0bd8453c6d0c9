package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class LibraryDownloadYesClickListener implements DialogInterface.OnClickListener {
   private Ps4ViewActivity activity;
   private int version;
   private boolean ps5;

   /**
    * version and ps5 are set only here, so changing what a click starts needs a new listener.
    */
   public LibraryDownloadYesClickListener(Ps4ViewActivity activity, int version, boolean ps5) {
      this.activity = activity;
      this.version = version;
      this.ps5 = ps5;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The version and the console type are fixed when the listener is built and passed on
      // unchanged at each click.
      Ps4ViewActivity.startLibraryDownload(this.activity, this.version, this.ps5, dialog);
   }
}
