package app.strings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

// A simple {@link Fragment} subclass.
public class SlideShowFragment extends Fragment
{
    private static final String TAG = "SlideShowFragment";
    private static final String LAYOUTS = "LAYOUTS";
    private static final String POSITION = "POSITION";

    private ArrayList<Integer> mLayouts = new ArrayList<>();
    private int mPosition = 0;

    public SlideShowFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * SlideShowFragment.
     *
     * @return A new instance of fragment SlideShowFragment.
     */
    public static SlideShowFragment newInstance(ArrayList<Integer> layouts, int position)
    {
        Bundle args = new Bundle();
        // Kept in the arguments Bundle so the fragment can be rebuilt with the same layout after
        // recreation.
        args.putIntegerArrayList(LAYOUTS, layouts);
        args.putInt(POSITION, position);
        SlideShowFragment fragment = new SlideShowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        if (args != null)
        {
            // A missing LAYOUTS key yields null here, and the next get then throws a
            // NullPointerException.
            mLayouts = args.getIntegerArrayList(LAYOUTS);
            mPosition = args.getInt(POSITION);
        }
        // Inflate the layout for this fragment
        return inflater.inflate(mLayouts.get(mPosition), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }
}
