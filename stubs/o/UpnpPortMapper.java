package o;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the router's UPnP port mapping, a device that is not here. It acts as a router
 * that supports UPnP and keeps the port mappings the code adds and removes: a port already
 * mapped to another address is refused, as a router refuses it. Like a router, it takes the
 * address it is given; a mapping to an address that is not a valid host is stale.
 */
public final class UpnpPortMapper {
    private static final Map<Integer, String> mappings = new HashMap<>();

    private UpnpPortMapper() {
    }

    public static boolean isUpnpSupported() {
        return true;
    }

    public static synchronized boolean hasMapping(int port) {
        return mappings.containsKey(port);
    }

    /** A mapping is stale when it points at an address that is no longer a valid host. */
    public static synchronized boolean hasStaleMappings() {
        for (String host : mappings.values()) {
            if (!isValidAddress(host)) {
                return true;
            }
        }
        return false;
    }

    public static synchronized void removeMapping(int port) {
        mappings.remove(port);
    }

    public static synchronized void removeAllMappings() {
        mappings.clear();
    }

    public static synchronized boolean addMapping(int port, String host) {
        if (host == null) {
            return false;
        }
        String current = mappings.get(port);
        if (current != null && !current.equals(host)) {
            return false;
        }
        mappings.put(port, host);
        return true;
    }

    /** A dotted IPv4 address, four numbers 0-255. */
    public static boolean isValidAddress(String host) {
        if (host == null) {
            return false;
        }
        String[] parts = host.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3 || !part.chars().allMatch(Character::isDigit)
                    || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
