/*
 * Turns one page of the game category list reply into the flat row list the recommend adapter
 * shows. Each category is stored in one of three presenter maps (top, hot or other), keyed by its
 * iGameBelongId as a string. The whole list is then rebuilt from all three maps, with each
 * non-empty section framed by a header row and a type 7 closing row. It is handed to the view with
 * a flag that says whether more can be loaded. Nothing here clears the maps, so entries from
 * earlier replies stay in the rebuilt list.
 */
package app.game.category;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

import app.game.category.model.CategoryItem;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.ArrayList;
import java.util.List;

public class GameCategoryListCallback extends CacheHolder<GetGameCategoryListResponse> {
    private final CategoryPresenter presenter;
    private final boolean refreshing;

    public GameCategoryListCallback(CategoryPresenter presenter, RefTracker refTracker, boolean refreshing) {
        super(refTracker);
        this.presenter = presenter;
        this.refreshing = refreshing;
    }

    @Override
    public void onEvent2(int errType, final GetGameCategoryListResponse response) {
        if (errType == 0) {
            for (int i = 0; i < response.ptGameCategoryList.length; i++) {
                GameCategory gameCategory = response.ptGameCategoryList[i];
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setGameCategory(gameCategory);
                // A weight above 10000 marks a recommended category: the first three fill the top
                // section (type 3) and later ones go to hot (type 1). The rest go to other (type
                // 2). For example, four categories weighted 20000 give three top rows and one hot
                // row with itemIndex 0.
                if (gameCategory.iRecommendWeight > 10000) {
                    // These are keyed maps, so a repeated iGameBelongId replaces the earlier entry
                    // and does not raise the size.
                    if (CategoryPresenter.getItems(presenter).size() < 3) {
                        categoryItem.setType(3);
                        CategoryPresenter.getItems(presenter).put(String.valueOf(gameCategory.iGameBelongId), categoryItem);
                    } else {
                        categoryItem.setType(1);
                        // itemIndex is the map size before insertion modulo 4, which gives the
                        // column 0 to 3 that bindGameItem uses for padding. The fifth hot item
                        // gets 4 % 4 = 0 and starts a new row.
                        categoryItem.setItemIndex(CategoryPresenter.getSelectedItems(presenter).size() % 4);
                        CategoryPresenter.getSelectedItems(presenter).put(String.valueOf(gameCategory.iGameBelongId), categoryItem);
                    }
                } else {
                    categoryItem.setType(2);
                    categoryItem.setItemIndex(CategoryPresenter.getPendingItems(presenter).size() % 4);
                    CategoryPresenter.getPendingItems(presenter).put(String.valueOf(gameCategory.iGameBelongId), categoryItem);
                }
            }
            // Sections follow in fixed order top, hot, other, with header types 4, 5 and 6.
            List<CategoryItem> categoryItemList = new ArrayList<>();
            if (CategoryPresenter.getItems(presenter).size() > 0) {
                //Add module header
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setType(4);
                categoryItemList.add(categoryItem);
                categoryItemList.addAll(CategoryPresenter.getItems(presenter).values());
                categoryItem = new CategoryItem();
                categoryItem.setType(7);
                categoryItemList.add(categoryItem);
            }

            if (CategoryPresenter.getSelectedItems(presenter).size() > 0) {
                //Add module header
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setType(5);
                categoryItemList.add(categoryItem);
                categoryItemList.addAll(CategoryPresenter.getSelectedItems(presenter).values());
                categoryItem = new CategoryItem();
                categoryItem.setType(7);
                categoryItemList.add(categoryItem);
            }

            if (CategoryPresenter.getPendingItems(presenter).size() > 0) {
                //Add module header
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setType(6);
                categoryItemList.add(categoryItem);
                categoryItemList.addAll(CategoryPresenter.getPendingItems(presenter).values());
                categoryItem = new CategoryItem();
                categoryItem.setType(7);
                categoryItemList.add(categoryItem);
            }
            //If the nextSkip result is changed, the load option can be turned on.
            boolean canLoadMore = false;
            // Loading more is turned on only when the reply's iNextSkip differs from the stored
            // skip, which is then updated. An unchanged value leaves it off.
            if (CategoryPresenter.getSkip(presenter) != response.iNextSkip) {
                CategoryPresenter.setSkip(presenter, response.iNextSkip);
                canLoadMore = true;
            }
            if (CategoryPresenter.getView(presenter) != null) {
                CategoryPresenter.getView(presenter).onCategoryListLoaded(categoryItemList, canLoadMore);
            }
        } else {
            //Load failed
            if (CategoryPresenter.getView(presenter) != null) {
                CategoryPresenter.getView(presenter).onCategoryListFailed(errType, refreshing);
            }
        }
    }
}
