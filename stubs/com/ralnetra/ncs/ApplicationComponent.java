// Stand-in for the NCS Java API.
package com.ralnetra.ncs;

public interface ApplicationComponent extends Runnable {
    void init();
    void finish();
}
