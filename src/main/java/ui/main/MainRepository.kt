package ui.main

/** The main screen's data source; the main view model keeps one. */
class MainRepository
