package app.profile

/** Model of the mine page's user-name row (its layout is item_profile_user). */
class ProfileUserItem
