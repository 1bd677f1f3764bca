/*
 * create puts a copy of the qualification maps into the fragment's argument Bundle, and
 * QualNeedFragment reads them back in initView and inflates one item_qual_need row per map into
 * ll_qual_need. Copying into an ArrayList gives the Bundle a Serializable list detached from the
 * caller's.
 */
package m6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragments of the registration result: the qualifications one kind of customer must upload, one
 * row each with its name and a note ("name", "desc" of getNeedQualification).
 */
public class FragmentFactory {

    public static Fragment create(List<HashMap<String, String>> quals) {
        Bundle args = new Bundle();
        // null becomes an empty list, so initView shows no rows; an ArrayList is used because
        // putSerializable needs a Serializable.
        args.putSerializable("quals", quals == null ? new ArrayList<HashMap<String, String>>() : new ArrayList<>(quals));
        QualNeedFragment fragment = new QualNeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static class QualNeedFragment extends BaseFragment {

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_qual_need;
        }

        @Override
        protected void initView(View contentView) {
            super.initView(contentView);
            LinearLayout list = contentView.findViewById(R.id.ll_qual_need);
            Serializable quals = getArguments().getSerializable("quals");
            // The cast matches the ArrayList that create() stores under "quals".
            for (HashMap<String, String> qual : (List<HashMap<String, String>>) quals) {
                // Inflated against list without attaching, so the row keeps its layout params
                // until addView attaches it.
                View item = LayoutInflater.from(getContext()).inflate(R.layout.item_qual_need, list, false);
                ((TextView) item.findViewById(R.id.tv_qual_name)).setText(qual.get("name"));
                ((TextView) item.findViewById(R.id.tv_qual_desc)).setText(qual.get("desc"));
                list.addView(item);
            }
        }
    }
}
