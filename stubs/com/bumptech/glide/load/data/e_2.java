package com.bumptech.glide.load.data;

/** Stands in for R8's name of com.bumptech.glide.load.data.DataFetcher. */
public interface e_2 extends DataFetcher<Object> {
}
