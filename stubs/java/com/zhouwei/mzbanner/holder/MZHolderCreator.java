// Stand-in for MZBannerView (com.zhouwei.mzbanner.holder.MZHolderCreator), which no registry here
// serves: makes a fresh holder for each banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
