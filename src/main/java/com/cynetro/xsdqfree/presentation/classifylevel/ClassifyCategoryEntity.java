/*
 * Holds filter chips, each with an id, a display name and a selected flag.
 */
package com.cynetro.xsdqfree.presentation.classifylevel;

import java.util.List;

public class ClassifyCategoryEntity {

    public List<Classify>  classify;


    public static class Classify{

        String classifyId;

        String classifyName;

        boolean isSelect;
    }

}
