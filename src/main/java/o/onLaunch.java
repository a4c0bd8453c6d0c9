package o;

import com.belvinor.repl4y.video.StreamDecoder;

import java.util.List;

/**
 * Exposes a list of StreamDecoder entries and a getIcon.onTransact state that can be read and
 * replaced.
 */
public interface onLaunch {
    List<StreamDecoder.asInterface.onTransact> asBinder();

    getIcon.onTransact onTransact();

    void setDefaultImpl();

    void setDefaultImpl(getIcon.onTransact state);
}
