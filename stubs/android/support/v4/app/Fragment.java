package android.support.v4.app;

/**
 * Stand-in for the support library's android.support.v4.app.Fragment. It is the platform fragment:
 * getChildFragmentManager, setArguments/getArguments, setUserVisibleHint/getUserVisibleHint, getActivity,
 * getResources, getView and the lifecycle (onAttach, onCreate, onCreateView, onStart, onResume, onPause,
 * onDestroyView) are the platform's.
 */
public class Fragment extends android.app.Fragment {
}
