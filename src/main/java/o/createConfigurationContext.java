/*
 * Binds a timeout to one socket: when the timeout fires, timedOut closes that socket, and
 * newTimeoutException reports a timeout as a SocketTimeoutException.
 */
package o;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

final class createConfigurationContext extends AppCompatDelegateImpl$3 {
    private final Socket socket;

        public createConfigurationContext(Socket socket) {
            super();
            setButtonPanelLayoutHint.asBinder(socket, "socket");
            this.socket = socket;
        }

        @Override
        protected final IOException newTimeoutException(IOException cause) {
            SocketTimeoutException ioe = new SocketTimeoutException("timeout");
            // A null cause leaves the exception without one.
            if (cause != null) {
               ioe.initCause(cause);
               }

            return ioe;
            }
        @Override
        protected final void timedOut() {
            // Close failures are logged at WARNING rather than thrown. An AssertionError is
            // rethrown unless onCloseMenu.asBinder(e) returns true, in which case it is logged
            // like the others.
            try {
                this.socket.close();
                } catch (Exception e) {
                    onCloseMenu.asBinder().log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
            } catch (AssertionError e) {
            if (!onCloseMenu.asBinder(e)) {
               throw e;
               }

               onCloseMenu.asBinder().log(Level.WARNING, "Failed to close timed out socket " + this.socket, e);
            }

        }
        }
