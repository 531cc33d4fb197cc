package app.talvonia.android.network.models.pagesData

/** A page of pages, posts or terms as the store lists them. */
class PagesData : ArrayList<PagesDataItem>()
