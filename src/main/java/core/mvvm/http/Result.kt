package core.mvvm.http

/** A server call's answer, as a repository hands it on. */
class Result<T>(val data: T?)
