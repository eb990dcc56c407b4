// Stand-in for an immutable list of one element.
package lists;

import java.util.AbstractList;

public final class SingleList extends AbstractList<Object> {
    public final Object element;

    public SingleList(Object element) {
        this.element = element;
    }

    @Override
    public final Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return element;
    }

    @Override
    public final int size() {
        return 1;
    }
}
