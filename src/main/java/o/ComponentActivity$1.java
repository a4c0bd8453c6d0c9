package o;

import com.belvinor.repl4y.video.StreamDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour wheel's renderer base: keeps the circles drawn last and the render option.
 */
public abstract class ComponentActivity$1 implements onLaunch {
    /**
     * asBinder() hands out this list object itself, not a copy, so changes made by callers show up
     * here.
     */
    protected final List<StreamDecoder.asInterface.onTransact> onTransact = new ArrayList<>();
    protected getIcon.onTransact asBinder;

    @Override
    public final List<StreamDecoder.asInterface.onTransact> asBinder() {
        return onTransact;
    }

    @Override
    public final getIcon.onTransact onTransact() {
        return asBinder;
    }

    @Override
    public final void setDefaultImpl(getIcon.onTransact option) {
        asBinder = option;
    }

    /** The option's alpha as 0..255. */
    protected final int asInterface() {
        // For example, 0.6 gives 153. This throws NullPointerException until setDefaultImpl has
        // stored an option.
        return Math.round(asBinder.asInterface * 255);
    }
}
