package com.jalnetor.activity;

/** Основа yura FragmentHelper; вся работа — в нём. */
public class ActivityHelper {
}
