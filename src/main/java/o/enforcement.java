/*
 * Callback contract of four methods, each taking no arguments and returning nothing.
 */
package o;

public interface enforcement {
   void asBinder();

   void asInterface();

   void onTransact();

   void setDefaultImpl();
}
