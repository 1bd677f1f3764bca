package r6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.main.page_cate.low_cate.cate_list.CateListView;

/**
 * Builds the page of one category tab: the goods list (CateListView) searched with its words.
 */
public class CateFragmentFactory {

    public static Fragment createFragment(GoodsWords words) {
        CateFragment fragment = new CateFragment();
        // kept in the arguments, so a page that the system makes again keeps its words
        Bundle args = new Bundle();
        args.putString("words", words.toString());
        fragment.setArguments(args);
        return fragment;
    }

    public static class CateFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            CateListView listView = new CateListView(inflater.getContext());
            listView.setUpData(JSON.parseObject(requireArguments().getString("words"), GoodsWords.class));
            return listView;
        }
    }
}
