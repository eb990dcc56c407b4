// Stand-in for the store library's task source: the side that ends the task `a`.
package e4;

public final class f_2 {
    public final n_2 a = new n_2();
}
