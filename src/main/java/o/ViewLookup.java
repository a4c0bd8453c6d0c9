/*
 * Package-private BaseViewLookup with no behavior beyond its default constructor.
 */
package o;

class ViewLookup extends BaseViewLookup {
    public ViewLookup(){
        super();
    }
}
