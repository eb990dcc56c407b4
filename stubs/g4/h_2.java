// Stand-in for the store library's service requests, run on the connection's handler.
package g4;

import e4.f_2;
import f4.e_2;

/**
 * i fixes what a and c are: 0 a the g4.j_2 connection and c the request Runnable; 2 a the
 * f4.e_2 review service (c unused).
 */
public final class h_2 implements Runnable {
    public final int i;
    public final Object a;
    public final f_2 b;
    public final Object c;

    public h_2(Object a, f_2 b, Object c, int i) {
        this.i = i;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (this.i) {
            case 0:
                // Connects (once) and then runs the request.
                j_2 connection = (j_2) this.a;
                if (!connection.connected) {
                    connection.b.b("Initiate binding to the service.", new Object[0]);
                    connection.connected = true;
                }
                ((Runnable) this.c).run();
                return;

            default:
                // 2: requests the review info; it is the package name whose store page is reviewed.
                e_2 service = (e_2) this.a;
                this.b.a.setResult(service.b);
                return;
        }
    }
}
