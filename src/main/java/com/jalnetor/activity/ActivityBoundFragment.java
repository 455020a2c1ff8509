package com.jalnetor.activity;

public class ActivityBoundFragment extends BaseActivityFragment {
}
