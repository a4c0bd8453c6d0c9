package o;

import android.content.DialogInterface;

import com.belvinor.repl4y.Ps4ViewActivity;

/**
 * Stateless dialog listener kept as one shared instance; the click hands the dialog to
 * Ps4ViewActivity.declineLibraryDownload.
 */
public final class LibraryDownloadNoClickListener implements DialogInterface.OnClickListener {
    public static final LibraryDownloadNoClickListener INSTANCE = new LibraryDownloadNoClickListener();

    private LibraryDownloadNoClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ps4ViewActivity.declineLibraryDownload(dialogInterface);
    }
}
