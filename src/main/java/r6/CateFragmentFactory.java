package r6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.main.page_cate.low_cate.cate_list.CateListView;

/**
 * Builds the page of one category tab: the goods list (CateListView) searched with its words.
 */
public class CateFragmentFactory {

    public static Fragment createFragment(GoodsWords words) {
        CateFragment fragment = new CateFragment();
        fragment.words = words;
        return fragment;
    }

    public static class CateFragment extends Fragment {
        GoodsWords words;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            CateListView listView = new CateListView(inflater.getContext());
            listView.setUpData(words);
            return listView;
        }
    }
}
