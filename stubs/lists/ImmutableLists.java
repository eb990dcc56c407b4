// Stand-in for the immutable list factory.
package lists;

public final class ImmutableLists {
    public static SingleList of(Object element) {
        return new SingleList(element);
    }
}
