// Stand-in for the private "allen netlibrary" (com.allen.netlibrary.g.b), which can't be had:
// the Gson instance the withdraw SDK's JSON converter uses.
package com.allen.netlibrary.g;

import com.google.gson.Gson;

public class b {

    public static Gson a() {
        return new Gson();
    }
}
