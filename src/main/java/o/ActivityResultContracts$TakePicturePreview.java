package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

public final class ActivityResultContracts$TakePicturePreview implements DialogInterface.OnClickListener {
   private Ps4ViewActivity activity;
   private int count;
   private boolean flag;

   public ActivityResultContracts$TakePicturePreview(Ps4ViewActivity activity, int count, boolean flag) {
      this.activity = activity;
      this.count = count;
      this.flag = flag;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Count and flag are fixed when the listener is built and passed on unchanged at each click.
      Ps4ViewActivity.startLibraryDownload(this.activity, this.count, this.flag, dialog);
   }
}
