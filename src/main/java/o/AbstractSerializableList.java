/*
 * Serializable base for list types built on AbstractListBase; it adds no members.
 */
package o;

import java.io.Serializable;
import java.util.List;

public abstract class AbstractSerializableList<X, T extends List<X>> extends AbstractListBase<X, T> implements Serializable {
}
