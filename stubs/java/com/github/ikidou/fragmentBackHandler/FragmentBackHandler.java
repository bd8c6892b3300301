// Stand-in for FragmentBackHandler (com.github.ikidou.fragmentBackHandler.FragmentBackHandler),
// which no registry here serves: a fragment that may take the Back press; true means it did.
package com.github.ikidou.fragmentBackHandler;

public interface FragmentBackHandler {
    boolean onBackPressed();
}
