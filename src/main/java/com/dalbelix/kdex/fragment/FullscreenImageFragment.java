/*
 * Shows one image full screen, loaded with Glide from the URI in the arguments and center-cropped,
 * and reports the load to an ImageLoadCallback. Three FullscreenHideRunnable instances share one
 * Handler; onResume re-posts one of them 300 ms later. Clicks on the image and on the toolbar's up
 * button go to FullscreenClickListener. onPause clears the no-limits window flag and resets the
 * system UI flags. onDestroy uses binding.icon one last time, drops the binding, removes all
 * pending handler work and leaves the system UI at LAYOUT_STABLE.
 */
package com.dalbelix.kdex.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.a_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.j_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.dalbelix.kdex.R;

import androidx.appcompat.app.ActionBar;
import app.camera2.ToolbarActivity;

import app.binding.FrameIconTextBinding;

import app.navigation.FullscreenHideRunnable;
import app.navigation.FullscreenClickListener;
import app.navigation.ImageLoadCallback;
import app.navigation.FullscreenImageFragmentArgs;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class FullscreenImageFragment extends Fragment
{
    /**
     * Set in onCreateView and nulled in onDestroy.
     */
    public FrameIconTextBinding binding;
    public final Handler handler = new Handler();
    /**
     * The three runnables differ only by their index argument; in the code shown, only
     * resumeRunnable is posted.
     */
    public final FullscreenHideRunnable showImageRunnable = new FullscreenHideRunnable(this, 0);
    public final FullscreenHideRunnable hideUiRunnable = new FullscreenHideRunnable(this, 1);
    public final FullscreenHideRunnable resumeRunnable = new FullscreenHideRunnable(this, 2);
    /**
     * Set to true at the start of onViewCreated.
     */
    public boolean hasViewCreated;


    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_fullscreen_image, container, false );
        int id = R.id.fullscreen_toolbar;
        Toolbar toolbar = (Toolbar) d_2.k( view, id );

        if( toolbar != null )
        {
            id = R.id.fullscreen_image_icon;
            ImageView imageView = (ImageView) d_2.k( view, id );

            if( imageView != null )
            {

                id = R.id.fullscreen_image_loading;

                TextView loadingView = (TextView) d_2.k( view, id );

                if( loadingView != null )
                {
                    FrameLayout root = (FrameLayout) view;
                    binding = new FrameIconTextBinding(root, imageView, loadingView);
                    return root;
                }
            }
        }

        String resName = view.getResources().getResourceName( id );
        throw new NullPointerException( "Missing required view with ID: ".concat(resName) );
    }


    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Must come before binding is nulled on the next line, because it reads binding.icon.
        a_2.e( binding.icon.getContext() ).c( new k_2( binding.icon ) );
        binding = null;
        // A null token removes every pending callback and message, so no runnable posted here runs
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        getActivity().getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE );
    }


    @Override
    public final void onResume()
    {
        super.onResume();
        // Removing before posting leaves at most one pending run; two resumes within 300 ms give a
        // single run, 300 ms after the second.
        handler.removeCallbacks(resumeRunnable);
        handler.postDelayed(resumeRunnable, 300);
    }


    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState )
    {
        hasViewCreated = true;
        String imagePath = FullscreenImageFragmentArgs.fromBundle( getArguments() ).getImageUri();

        l_2 manager = a_2.e( binding.icon.getContext() );
        Context context = manager.X;
        a_2 glide = manager.q;
        // The request carries the image path and a callback on this fragment; CENTER_OUTSIDE
        // downsampling with CenterCrop makes the image fill the view and crops the overflow.
        j_2 request = new j_2( glide, manager, Drawable.class, context ).B( imagePath ).A( new ImageLoadCallback(this) );
        ((j_2) ((j_2) request.n( DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_OUTSIDE )).r( new CenterCrop(), true )).z( binding.icon );

        binding.icon.setOnClickListener(new FullscreenClickListener(this, 0));
        // Looked up directly because FrameIconTextBinding does not keep the toolbar.
        Toolbar toolbar = (Toolbar) view.findViewById( R.id.fullscreen_toolbar );
        ((ToolbarActivity) getActivity()).setSupportActionBar( toolbar );
        ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled( true );
        toolbar.setNavigationOnClickListener(new FullscreenClickListener(this, 1));
    }


    /**
     * Returns null when the host activity is not a ToolbarActivity.
     */
    public final ActionBar getSupportActionBarOrNull()
    {
        ActionBar supportActionBar = null;

        // Also false when the fragment has no activity, which leaves the result null.
        if( getActivity() instanceof ToolbarActivity )
            supportActionBar = ((ToolbarActivity) getActivity()).getSupportActionBar();

        return supportActionBar;
    }


    @Override
    public final void onPause()
    {
        super.onPause();
        // Skips the reset when there is no activity or window to change.
        if( getActivity() != null && getActivity().getWindow() != null )
        {
            getActivity().getWindow().clearFlags( WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS );
            // Zero clears all system UI flags; onDestroy later sets LAYOUT_STABLE instead.
            getActivity().getWindow().getDecorView().setSystemUiVisibility( 0 );
        }
    }
}
