// Stand-in for the NCS Java API.
package com.ralnetra.navu;

public class NavuContainer {
    private final NavuContext ctx;
    private final String path;

    public NavuContainer(NavuContext ctx) { this(ctx, null); }
    private NavuContainer(NavuContext ctx, String path) { this.ctx = ctx; this.path = path; }

    public NavuContainer container(String name) { return new NavuContainer(ctx, path == null ? "" : path + "/" + name); }
    /**
     * Returns a container here; NCS Navu returns a NavuLeaf.
     */
    public NavuContainer leaf(String name) { return container(name); }
    public String valueAsString() throws Exception { return ctx.maapi.getElem(ctx.th, path); }
}
