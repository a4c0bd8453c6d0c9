/*
 * Package-private subclass of attachBaseContext that adds only an empty public constructor.
 */
package o;

class findViewById extends attachBaseContext {
  public findViewById() {
  }
}
