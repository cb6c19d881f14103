{"title":"美女三","imgs":["p/5_lit.jpg","p/6_lit.jpg"],"descs":["第一张","第二张"]}
