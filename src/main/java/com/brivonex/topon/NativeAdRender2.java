/*
 * Renderer that the native ad SDK calls in two steps: createView returns one cached inflated
 * layout, detached from any earlier parent, and renderAdView clears that layout and fills it from
 * the ad. For express ads only the SDK media view is placed and the text and icon views are
 * hidden. Otherwise it binds the icon, choice logo, media or main image, title, description,
 * call-to-action and source. While rendering it collects the clickable views in mClickView, which
 * getClickView exposes after each render.
 */
package com.brivonex.topon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRender2 implements ATNativeAdRenderer<CustomNativeAd>{
    Context mContext;

    /**
     * A single inflated layout that is reused across every createView call.
     */
    View mDevelopView;

    int mNetworkType;

    /**
     * Rebuilt on each renderAdView; an express ad leaves it empty.
     */
    List<View> mClickView=new ArrayList<View>();

    public NativeAdRender2(Context context){
        this.mContext = context;
    }

    @Override
    public View createView(Context context, int networkType) {
        // Inflated once with no parent; later calls return the same view.
        if (mDevelopView == null) {
                mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item2, null);
        }

        this.mNetworkType = networkType;

        // A view can have only one parent, so it is detached first; otherwise adding it to a new
        // container would throw IllegalStateException.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return  mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd nativeAd) {
        // Cleared so that views from the previous ad are not reported as clickable for this one.
        mClickView.clear();

        //Topon Native ad
        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView descView = view.findViewById(R.id.native_ad_desc);
        TextView adBody = view.findViewById(R.id.native_ad_install_btn);
        TextView adsource = view.findViewById(R.id.native_ad_from);
        FrameLayout adMedia = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout adIconContainer = view.findViewById(R.id.native_ad_image);
        SimpleDraweeView iconAdLogo = view.findViewById(R.id.native_ad_logo);

        // The reused layout still holds the last ad's text and child views, so every field is
        // reset before binding.
        titleView.setText("");
        descView.setText("");
        adBody.setText("");
        adsource.setText("");
        titleView.setText("");
        adMedia.removeAllViews();
        adIconContainer.removeAllViews();
        iconAdLogo.setImageDrawable(null);

        // The width is read at call time, so it is 0 if adMedia has not been laid out yet.
        View mediaAdView = nativeAd.getAdMediaView(adMedia, adMedia.getWidth());
        // The source field is not hidden in this branch, but it was cleared above and so shows no
        // text.
        if (nativeAd.isNativeExpress()) {
            titleView.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
            adBody.setVisibility(View.GONE);
            iconAdLogo.setVisibility(View.GONE);
            adIconContainer.setVisibility(View.GONE);

            if (mediaAdView.getParent() != null){
                ((ViewGroup)mediaAdView.getParent()).removeView(mediaAdView);
            }
            adMedia.addView(mediaAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));

        }else{
            titleView.setVisibility(View.VISIBLE);
            descView.setVisibility(View.VISIBLE);
            adBody.setVisibility(View.VISIBLE);
            iconAdLogo.setVisibility(View.VISIBLE);
            adIconContainer.setVisibility(View.VISIBLE);


            //Bind Ad info to view
            View iconView = nativeAd.getAdIconView();
        // A fresh view is created on every render, even when the SDK's own icon view is used
        // instead.
        SimpleDraweeView adIconView = new SimpleDraweeView(mContext);
           // Without an SDK icon view, the icon is loaded from its URL and made clickable; an
           // SDK-supplied view is added but not put in the click list.
           if (iconView == null){
               adIconContainer.addView(adIconView);
                adIconView.setImageURI(nativeAd.getIconImageUrl());
                mClickView.add(adIconView);
            } else {
                adIconContainer.addView(iconView);
            }

            // With no choice-icon URL the logo keeps the null drawable set during the reset.
            if(!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())){
                    iconAdLogo.setImageURI(nativeAd.getAdChoiceIconUrl());
            }

            // When the SDK returns no media view, the main image URL fills the media area and
            // becomes clickable.
            if (mediaAdView != null){
                if (mediaAdView.getParent() != null){
                    ((ViewGroup)mediaAdView.getParent()).removeView(mediaAdView);
                }
                adMedia.addView(mediaAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            }else{
                SimpleDraweeView adImageView = new SimpleDraweeView(mContext);
                adImageView.setImageURI(nativeAd.getMainImageUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                adImageView.setLayoutParams(layoutParams);
                adMedia.addView(adImageView, layoutParams);

                mClickView.add(adImageView);
            }
            titleView.setText(nativeAd.getTitle());

            descView.setText(nativeAd.getDescriptionText());
            adBody.setText(nativeAd.getCallToActionText());

            // The source label is shown only when text exists; otherwise it is collapsed.
            if(!TextUtils.isEmpty(nativeAd.getAdFrom())){
                    adsource.setText(nativeAd.getAdFrom()!=null?nativeAd.getAdFrom():"");
                    adsource.setVisibility(View.VISIBLE);
            }else{
                adsource.setVisibility(View.GONE);
            }

            // In the non-express branch the title, description and call-to-action are always
            // clickable.
            mClickView.add(titleView);
            mClickView.add(descView);
            mClickView.add(adBody);
        }
    }

    /**
     * Returns the live list, so it must be read after renderAdView and before the next render
     * replaces its contents.
     */
    public List<View> getClickView(){ return mClickView; }

}
