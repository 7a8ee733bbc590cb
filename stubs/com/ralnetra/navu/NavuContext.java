// Stand-in for the NCS Java API.
package com.ralnetra.navu;

import com.ralnetra.maapi.Maapi;

public class NavuContext {
    final Maapi maapi;
    final int th;

    public NavuContext(Maapi maapi, int th) { this.maapi = maapi; this.th = th; }
}
