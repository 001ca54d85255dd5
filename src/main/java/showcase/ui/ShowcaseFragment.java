/*
 * Hosts the showcase carousel and ties its lifecycle to a presenter that is assigned from outside.
 * onViewCreated builds the horizontal RecyclerView with page snapping, spacing and a scroll bar,
 * registers Back handling, then attaches itself to the presenter and starts a content load;
 * onDestroyView detaches it again. onStart and onStop connect and disconnect the image provider's
 * listener and cancel pending image loads, while onResume re-enables banner clicks. Every
 * presenter call is skipped when presenter is null.
 */
package showcase.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LifecycleOwner;

import app.banner.content.BannerAdapter;
import app.banner.content.BannerImageProvider;
import app.banner.content.BaseBannerAdapter;
import app.gallery.loader.Cancellable;
import app.gallery.scroll.EdgeSpacingDecoration;
import app.gallery.scroll.ScrollBarController;
import app.gallery.scroll.SpacingDecoration;

import ru.pelraro.mrgservice.showcase.internal.ui.view.MRGSScrollBarView;

public class ShowcaseFragment extends Fragment implements ShowcaseHost
{
	public static final String TAG=ShowcaseFragment.class.getSimpleName();
	
	public RecyclerView recyclerView;
	public MRGSScrollBarView scrollBar;
	public ShowcaseContract presenter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The instance is kept across configuration changes, so presenter and its state persist
		// while views are rebuilt.
		setRetainInstance(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(com.my.mygamesapp.R.layout.mrgs_fragment_showcase, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		recyclerView=(RecyclerView)view.findViewById(com.my.mygamesapp.R.id.recycler_view);
		scrollBar=(MRGSScrollBarView)view.findViewById(com.my.mygamesapp.R.id.scroll_bar);
		
		// close button click handler
		view.findViewById(com.my.mygamesapp.R.id.close_button).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (presenter!=null)
					((ShowcasePresenter)presenter).finishShowcase();
			}
		});
		
		// configure RecyclerView
		
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setHasFixedSize(true);
		recyclerView.setItemAnimator(null);
		
		// The snap helper captures presenter as it is now, so presenter must be set before this
		// runs or fling page views are never reported.
		new PagingSnapHelper(presenter).attachToRecyclerView(recyclerView);
		
		// A placeholder adapter lets the list lay out until onContentUpdated replaces it with a
		// BannerAdapter.
		BaseBannerAdapter adapter=new BaseBannerAdapter();
		recyclerView.setAdapter(adapter);
		
		int spacing=getResources().getDimensionPixelSize(com.my.mygamesapp.R.dimen.mrgs_showcase_carousel_spacing);
		// Index -1 appends each decoration after any added earlier.
		recyclerView.addItemDecoration(new SpacingDecoration(spacing), -1);
		
		int boundsOffset=getResources().getDimensionPixelSize(com.my.mygamesapp.R.dimen.mrgs_showcase_bounds_offset_min);
		recyclerView.addItemDecoration(new EdgeSpacingDecoration(boundsOffset), -1);
		
		scrollBar.attachRecyclerView(recyclerView, new ScrollBarController());
		// On tablets the list's bottom margin is zeroed and the scroll bar made visible; elsewhere
		// both stay as inflated.
		if (getResources().getBoolean(com.my.mygamesapp.R.bool.mrgs_isTablet))
		{
			ViewGroup.MarginLayoutParams layoutParams=(ViewGroup.MarginLayoutParams)recyclerView.getLayoutParams();
			layoutParams.bottomMargin=0;
			
			recyclerView.setLayoutParams(layoutParams);
			recyclerView.requestLayout();
			
			scrollBar.setVisibility(View.VISIBLE);
		}
		
		// Back closes the showcase through the presenter. Registration needs the view to exist:
		// getViewLifecycleOwner() throws without it.
		ShowcaseBackCallback callback=new ShowcaseBackCallback(this, true);
		OnBackPressedDispatcher dispatcher=requireActivity().getOnBackPressedDispatcher();
		LifecycleOwner owner=getViewLifecycleOwner();
		dispatcher.addCallback(owner, callback);
		
		// start loading content
		if (presenter!=null)
		{
			ShowcasePresenter showcasePresenter=(ShowcasePresenter)presenter;
			// Assigned before the load so onContentUpdated can reach the recycler view and show
			// dialogs.
			showcasePresenter.view=this;
			showcasePresenter.tracker.listeners.add(showcasePresenter);
			showcasePresenter.tracker.load(true);
		}
	}
	
	@Override
	public void onResume()
	{
		// Re-arms banner clicks, which a click disables so the store link opens only once.
		if (presenter!=null)
			((ShowcasePresenter)presenter).clickEnabled=true;
		
		super.onResume();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		if (presenter!=null)
		{
			BannerAdapter adapter=((ShowcasePresenter)presenter).adapter;
			if (adapter!=null)
				adapter.imageProvider.listener=adapter;
		}
	}
	
	@Override
	public void onStop()
	{
		if (presenter!=null)
		{
			BannerAdapter adapter=((ShowcasePresenter)presenter).adapter;
			if (adapter!=null)
			{
				// cancel pending image loads
				BannerImageProvider imageProvider=adapter.imageProvider;
				// Pending loads are cancelled without interruption and the map cleared, so a
				// restart begins with no stale tasks; the listener stays null until onStart
				// restores it.
				for (Cancellable task : imageProvider.loadImageTasks.values())
					task.cancel(false);
				imageProvider.loadImageTasks.clear();
				adapter.imageProvider.listener=null;
			}
		}
		
		super.onStop();
	}
	
	@Override
	public void onDestroyView()
	{
		Activity activity=getActivity();
		// Read before teardown: only a finishing activity closes the showcase, so a configuration
		// change keeps it open while the view is rebuilt.
		boolean isFinished=activity!=null && activity.isFinishing();
		
		if (presenter!=null)
		{
			ShowcasePresenter showcasePresenter=(ShowcasePresenter)presenter;
			// Once view is null, the presenter's UI steps are skipped until the next onViewCreated
			// attaches the fragment again.
			showcasePresenter.view=null;
			showcasePresenter.tracker.listeners.remove(showcasePresenter);
		}
		
		if (presenter!=null && isFinished)
			((ShowcasePresenter)presenter).finishShowcase();
		
		super.onDestroyView();
	}
}
