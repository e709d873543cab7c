package com.briverix.yumitask.mvvm.profile

/** The mine page's data source; its request, getPrice(), is the extension in app/profile. */
class ProfileRepository
