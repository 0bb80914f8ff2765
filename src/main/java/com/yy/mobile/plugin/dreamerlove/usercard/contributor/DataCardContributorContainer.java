/*
 * Inflates a layout that holds an inner RelativeLayout, and delegates all work on contributor rows
 * to a pluggable layout manager. attachToFragmentManager lets the manager build its views in that
 * inner container. setDataSource converts rank items through the transformer facade into
 * ContributorDataWrapper values and hands them to the manager. Detaching from the window releases
 * it. The transformer has a default, but the layout manager starts as null.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yy.mobile.plugin.dreamerlove.R;
import com.yy.mobile.util.log.dot;

import java.util.List;

public class DataCardContributorContainer extends RelativeLayout {

    /**
     * setContributorLayoutManager has to be called before attachToFragmentManager, before
     * setDataSource and before the view detaches from the window, because each of these calls
     * through this field.
     */
    @NonNull
    private AbstractContributorLayoutManager layoutManager = null;
    @NonNull
    private ContributorDataSourceTransformerFacade dataSourceTransformer = new DefaultContributorDataSourceTransformerFacade();
    private RelativeLayout contributorContainer;

    public DataCardContributorContainer(@NonNull Context context) {
        this(context, null);
    }

    public DataCardContributorContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataCardContributorContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.love_housepart_datacard_contributors, this);
        contributorContainer = findViewById(R.id.yylove_contributor_container);
    }

    public void setContributorLayoutManager(@NonNull AbstractContributorLayoutManager contributorLayoutManager) {
        layoutManager = contributorLayoutManager;
    }

    public void attachToFragmentManager(@Nullable FragmentManager fragmentManager){
        layoutManager.layoutViews(contributorContainer,fragmentManager);
    }

    /**
     * Replaces the default facade; only data passed in later through setDataSource uses the new
     * one.
     */
    public void setDataSourceTransformer(@NonNull ContributorDataSourceTransformerFacade dataSourceTransformer) {
        this.dataSourceTransformer = dataSourceTransformer;
    }

    public void setDataSource(List<ContributorRankListItemWrapper> items) {
        dot.verbose("DataCardContributorContainer","setDataSource");
        List<ContributorHolder.ContributorDataWrapper> contributorDataWrapperList = dataSourceTransformer.transformData(items);
        layoutManager.inflateData(contributorDataWrapperList);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        layoutManager.release();
    }
}
