// Stand-in for the TakePhoto library's permission listener (a device library): asked before each
// call whether its permissions allow it.
package b.l.a.d;

import b.l.a.c.b_2;

public interface a {
    b.l.a.d.b_2.c_2 invoke(b_2 invokeParam);
}
