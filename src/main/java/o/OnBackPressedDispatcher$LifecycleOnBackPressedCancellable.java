/*
 * Member-less type that OnBackPressedDispatcher tests type adapters against.
 */
package o;

public interface OnBackPressedDispatcher$LifecycleOnBackPressedCancellable {

}
