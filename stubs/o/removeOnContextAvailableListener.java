package o;

/** Stand-in for the colour picker library's wheel renderer: it only keeps the chosen style. */
public final class removeOnContextAvailableListener {
    public final startActivityForResult.asBinder style;

    private removeOnContextAvailableListener(startActivityForResult.asBinder style) {
        this.style = style;
    }

    public static removeOnContextAvailableListener setDefaultImpl(startActivityForResult.asBinder style) {
        return new removeOnContextAvailableListener(style);
    }
}
