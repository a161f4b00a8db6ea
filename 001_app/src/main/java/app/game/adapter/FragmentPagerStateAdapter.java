package app.game.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Pager adapter that keeps its fragments and their saved states keyed by an item tag.
 */
public abstract class FragmentPagerStateAdapter extends PagerAdapter {
    /**
     * Log tag for the add and remove messages below.
     */
    private static final String TAG = "g";

    /**
     * Fragments are kept by item tag, not by position, so a page keeps its fragment and saved
     * state when positions shift.
     */
    private final FragmentManager mFragmentManager;
    /**
     * Collects the changes of one update pass; it is started lazily and set back to null once
     * committed.
     */
    private FragmentTransaction mCurTransaction = null;
    /**
     * States of removed pages, by tag. A null value can be stored here and is dropped on restore.
     */
    private HashMap<String, Fragment.SavedState> mSavedState = new HashMap<String, Fragment.SavedState>();
    /**
     * Pages that are currently attached, by tag. A tag leaves this map when its page is removed
     * and its state is recorded.
     */
    private HashMap<String, Fragment> mFragments = new HashMap<String, Fragment>();
    /**
     * Only this page has menu visibility and the user-visible hint turned on.
     */
    private Fragment mCurrentPrimaryItem = null;

    /**
     * Return the tag that identifies the item at the given position.
     */
    public abstract String getItemTag(int pos);

    public FragmentPagerStateAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    // Called before the pages are updated; the container needs a view id.
    @Override
    public void startUpdate(ViewGroup container) {
        // container.getId() goes with every new fragment, so a container without an id fails here
        // rather than later.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    // Creates, or takes from the cache, the page for the given position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = getItemTag(position);
        final Fragment cachedFragment = mFragments.get(tag);
        // A tag already in the map returns its fragment without calling getItem, so a page is
        // never created twice.
        if (cachedFragment != null) {
            return cachedFragment;
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        Log.d(TAG, "Adding item #" + position + ": f=" + fragment);
        // A state recorded when this tag was removed is applied before the fragment is handed on,
        // so the page comes back as it was left.
        Fragment.SavedState state = mSavedState.get(tag);
        if (state != null) {
            fragment.setInitialSavedState(state);
        }
        // New pages start hidden; only the primary-item method turns these on.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        // Registered before returning, so the remove method can find its tag from the fragment
        // alone.
        mFragments.put(tag, fragment);
        mCurTransaction.add(container.getId(), fragment);

        return fragment;
    }

    // Removes the page, keeping its saved state under its tag.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Log.d(TAG, "Removing item #" + position + ": f=" + object
                + " v=" + fragment.getView());

        // Only the fragment is known here, so its tag is found by value. A fragment not in the map
        // gets no saved state and is only removed.
        if (mFragments.containsValue(fragment)) {
            String tag = getKeysForValue(mFragments, fragment).get(0);
            // A fragment that is not added stores null, which replaces any earlier state for that
            // tag.
            mSavedState.put(tag, fragment.isAdded()
                    ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
            mFragments.remove(tag);
        }
        mCurTransaction.remove(fragment);
    }

    // Makes the given page the primary (visible) one.
    @Override
    @SuppressWarnings("ReferenceEquality")
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        // Passing the same page again changes nothing. Passing null clears the primary page
        // without showing another.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    // Commits the pending transaction once the pages are updated.
    @Override
    public void finishUpdate(ViewGroup container) {
        // commitAllowingStateLoss does not throw after the host state is saved.
        // executePendingTransactions runs the work now instead of later. Any exception is printed
        // and ignored.
        try {
            if (mCurTransaction != null) {
                mCurTransaction.commitAllowingStateLoss();
                mCurTransaction = null;
                mFragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tells whether the view belongs to the given page.
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A view belongs to a page only when it is the same instance as the fragment's root view.
        return ((Fragment)object).getView() == view;
    }

    // Saves states under "s" + tag and fragments under "f" + tag.
    @Override
    public Parcelable saveState() {
        // Returns null when there are no states and no added fragments. Example: tag "chat" is
        // written as "schat" for the state and "fchat" for the fragment.
        Bundle state = null;
        if (mSavedState.size() > 0) {
            state = new Bundle();
            for (Map.Entry<String, Fragment.SavedState> entry : mSavedState
                    .entrySet()) {
                String tag = entry.getKey();
                state.putParcelable("s" + tag,
                        entry.getValue());
            }
        }
        for (Map.Entry<String, Fragment> entry : mFragments.entrySet()) {
            String tag = entry.getKey();
            Fragment f = entry.getValue();
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + tag;
                mFragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    // Restores what the save method wrote.
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // A null state leaves both maps as they are. Otherwise both are emptied, then refilled
        // from the keys.
        if (state != null) {
            Bundle bundle = (Bundle)state;
            // The class loader must be set before any parcelable is read, or the fragment states
            // cannot be rebuilt.
            bundle.setClassLoader(loader);
            mSavedState.clear();
            mFragments.clear();

            Iterable<String> keys = bundle.keySet();
            for (String key: keys) {
                // Only the first character is the prefix, so "fchat" restores under "chat". Keys
                // with any other first character are ignored.
                if (key.startsWith("f")) {
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        // Restored pages start without menu visibility, as new pages do.
                        f.setMenuVisibility(false);
                        mFragments.put(key.substring(1), f);
                    } else {
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                } else if (key.startsWith("s")) {
                    Parcelable savedState = bundle.getParcelable(key);
                    // A null or foreign value fails this check and is not restored.
                    if (savedState instanceof Fragment.SavedState) {
                        mSavedState.put(key.substring(1),
                                (Fragment.SavedState) savedState);
                    }
                }
            }
        }
    }

    /**
     * Compares values with equals and returns an empty list when nothing matches. Keys come in
     * HashMap order, so with duplicate values it is not fixed which key comes first.
     */
    public final <V> ArrayList<String> getKeysForValue(Map<String, V> map, V value) {
        Set<Map.Entry<String, V>> entries = map.entrySet();
        ArrayList<String> keysWithMatchingValues = new ArrayList<String>();
        for (Map.Entry<String, V> entry : entries) {
            if (entry.getValue().equals(value)) {
                keysWithMatchingValues.add(entry.getKey());
            }
        }
        return keysWithMatchingValues;
    }
}
